/*
 * Holds DVD burning projects by key and runs a burn in four stages on a new thread. First each
 * file is transcoded with ffmpeg through MediaConverter.convert into numbered .mpg files. Then an
 * XML description is written and dvdauthor builds the DVD folder from it, genisoimage makes an ISO
 * image of that folder, and growisofs writes the image to the drive. A failing stage reports its
 * error event and ends the burn. All events go through fire, which posts them to the Swing event
 * thread and reads the project's listener list at delivery time.
 */
package com.gt.jigiy.core.mediaburning;

import com.gt.jigiy.core.mediaburning.events.MediaBurnerListener;
import com.gt.jigiy.core.mediaconversion.MediaConverter;
import com.gt.jigiy.core.mediaconversion.events.MediaConverterListener;

import java.awt.EventQueue;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;

/**
 * Video DVD projects by key: the list of files to burn, and the burn itself, on a worker thread:
 * ffmpeg transcodes each file to the region's DVD format, dvdauthor authors the DVD, genisoimage
 * makes its image and growisofs writes it to the chosen drive. Every event reaches the project's
 * listeners on the Swing event thread.
 */
public class MediaBurningModule {

    /**
     * A project's files are kept in insertion order without duplicates, and that order becomes the
     * title order on the DVD.
     */
    private static class Project {
        final int type;
        final String name;
        final Vector<String> files = new Vector<String>();
        final Vector<MediaBurnerListener> listeners = new Vector<MediaBurnerListener>();

        Project(int type, String name) {
            this.type = type;
            this.name = name;
        }
    }

    private final Hashtable<String, Project> projects = new Hashtable<String, Project>();

    /**
     * Creating a project under an existing key replaces that project, dropping its files and
     * listeners. The created event is posted, so listeners registered before it is delivered still
     * receive it.
     */
    public void createNewProject(String projectKey, int projectType, String projectName) {
        Project project = new Project(projectType, projectName);
        projects.put(projectKey, project);
        fire(project, l -> l.onProjectCreated(project.type, project.name));
    }

    public void registerMediaBurnerListener(String projectKey, MediaBurnerListener listener) {
        // The key must come from createNewProject; an unknown key gives a NullPointerException
        // here and in the other project methods.
        projects.get(projectKey).listeners.add(listener);
    }

    public void addFileToBurningProject(String projectKey, final String fileNameAndPath) {
        Project project = projects.get(projectKey);
        // Only an existing regular file is accepted; a directory fails this check.
        if (!new File(fileNameAndPath).isFile()) {
            fire(project, l -> l.onAddFileError(fileNameAndPath, "The file does not exist."));
        } else if (project.files.contains(fileNameAndPath)) {
            fire(project, l -> l.onAddFileError(fileNameAndPath, "The file is already in the burning list."));
        } else {
            project.files.add(fileNameAndPath);
            fire(project, l -> l.onFileAddedToProject(fileNameAndPath));
        }
    }

    public void removeFileToBurningProject(String projectKey, final String fileNameAndPath) {
        Project project = projects.get(projectKey);
        // No event is fired when the file was not in the list.
        if (project.files.remove(fileNameAndPath)) {
            fire(project, l -> l.onFileRemovedFromProject(fileNameAndPath));
        }
    }

    /**
     * Burns the project's files to a video DVD in the given drive; region 0 is PAL, 1 is NTSC.
     */
    public void burnVideoDVD(String projectKey, final String drive, final int region) throws IOException {
        final Project project = projects.get(projectKey);
        // Works on a copy, so files added or removed during the burn do not change it.
        final Vector<String> files = new Vector<String>(project.files);
        if (files.isEmpty()) {
            throw new IOException("The burning project holds no files. Add files to the burning list first.");
        }
        // These checks run on the caller's thread, so their exceptions reach the caller before any
        // thread starts.
        for (String file : files) {
            if (!new File(file).isFile()) {
                throw new FileNotFoundException("The file " + file + " can no longer be found.");
            }
        }
        new Thread(() -> burn(project, files, drive, region)).start();
    }

    private void burn(final Project project, Vector<String> files, String drive, int region) {
        // All working paths share one base under the APPDATA folder. For a project named disc, the
        // transcoded files go in APPDATA/disc, the authored DVD in APPDATA/discDVDDIR, the
        // description in APPDATA/disc.xml and the image in APPDATA/disc.iso.
        String base = System.getenv("APPDATA") + "/" + project.name;
        File transcodingDir = new File(base);
        File dvdDir = new File(base + "DVDDIR");
        File authoringFile = new File(base + ".xml");
        File image = new File(base + ".iso");
        // Region 0 selects PAL; every other value selects NTSC.
        String format = region == 0 ? "pal" : "ntsc";

        fire(project, l -> l.onCompleteProjectStarted(project.name));
        stage(project, "Transcoding");
        transcodingDir.mkdirs();
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < files.size(); i++) {
            final String file = files.get(i);
            // Files are numbered from 1 in list order, so the third file becomes 3.mpg.
            File transcoded = new File(transcodingDir, (i + 1) + ".mpg");
            fire(project, l -> l.onFileTranscodingStarted(file));
            // convert runs here on the burn thread. On failure it has already sent
            // onConversionError, which transcodingEvents turns into onFileTranscodingError, and
            // the burn stops without further events.
            if (!MediaConverter.convert(file, transcoded.getPath(), Arrays.asList("-target", format + "-dvd"), transcodingEvents(project))) {
                return;
            }
            // Each transcoded file becomes its own title, in list order.
            titles.append("      <pgc><vob file=\"").append(xmlText(transcoded.getPath())).append("\" /></pgc>\n");
        }

        stage(project, "Authoring");
        fire(project, l -> l.onProjectStarted(project.name));
        fire(project, l -> l.onAuthoingStarted(project.name));
        try (Writer xml = new FileWriter(authoringFile)) {
            String video = "<video format=\"" + format + "\" />";
            // The same video format is given for the menu and for the titles; paths are escaped
            // with xmlText because they go into attributes.
            xml.write("<dvdauthor dest=\"" + xmlText(dvdDir.getPath()) + "\">\n  <vmgm><menus>" + video + "</menus></vmgm>\n"
                    + "  <titleset>\n    <titles>\n      " + video + "\n" + titles + "    </titles>\n  </titleset>\n</dvdauthor>\n");
        } catch (final IOException ex) {
            fire(project, l -> l.onAuthroingError(project.name, ex.getMessage()));
            return;
        }
        // Each output line of dvdauthor is passed on as authoring progress.
        String error = runTool(Arrays.asList("dvdauthor", "-x", authoringFile.getPath()),
                line -> fire(project, l -> l.onAuthoringProgress(project.name, line)));
        if (error != null) {
            fire(project, l -> l.onAuthroingError(project.name, error));
            return;
        }
        fire(project, l -> l.onAuthoringFinished(project.name));
        fire(project, l -> l.onProjectFinished(project.name));

        stage(project, "Creating Image");
        fire(project, l -> l.onImageCreationStarted(project.name));
        // Makes an image with the volume label JIGIY_DVD; -dvd-video lays the image out from the
        // DVD folder that dvdauthor built.
        String imageError = runTool(Arrays.asList("genisoimage", "-dvd-video", "-V", "JIGIY_DVD", "-o", image.getPath(), dvdDir.getPath()),
                line -> fire(project, l -> l.onImageCreationProgress(project.name, line)));
        if (imageError != null) {
            fire(project, l -> l.onImageCreationError(project.name, imageError));
            return;
        }
        fire(project, l -> l.onImageCreationFinished(project.name));

        stage(project, "Burning");
        fire(project, l -> l.onBurningStarted(project.name));
        // -Z with drive=image writes the image to the drive as a new disc. A line containing
        // flushing cache is passed on with the prefix Finished writing.
        String burnError = runTool(Arrays.asList("growisofs", "-dvd-compat", "-Z", drive + ":=" + image.getPath()),
                line -> fire(project, l -> l.onBurningProgress(project.name, line.contains("flushing cache") ? "Finished writing: " + line : line)));
        if (burnError != null) {
            fire(project, l -> l.onBurningError(project.name, burnError));
            return;
        }
        fire(project, l -> l.onBurningFinished(project.name));
        fire(project, l -> l.onCompleteProjectFinished(project.name));
    }

    /** Hands the transcoding of one file on to the project's listeners, already on the event thread. */
    private MediaConverterListener transcodingEvents(final Project project) {
        // Forwards ffmpeg's Duration line as transcoding progress and drops the start, cancel and
        // warning events.
        return new MediaConverterListener() {
            public void onMediaConverterProgress(String name, String progressAmount) {
                for (MediaBurnerListener l : project.listeners) {
                    l.onFileTranscodingProgress(name, progressAmount);
                }
            }

            public void onConversionStarted(String fileName) {
            }

            public void onConversionFinished(String fileName) {
                for (MediaBurnerListener l : project.listeners) {
                    l.onFileTranscodingFinished(fileName);
                }
            }

            public void onConversionCancelled(String fileName) {
            }

            public void onConversionWarning(String fileName, String warning) {
            }

            public void onConversionError(String fileName, String error) {
                for (MediaBurnerListener l : project.listeners) {
                    l.onFileTranscodingError(fileName, error);
                }
            }

            public void onFileMetaParseComplete(String fileName, String metaData) {
                onMediaConverterProgress(fileName, metaData);
            }
        };
    }

    /** Runs one tool of the burn; returns null when it succeeded, else its last message. */
    private static String runTool(List<String> command, final Consumer<String> eachLine) {
        // Kept in an array so the lambda can update it; when a tool fails without printing
        // anything, the error text is failed.
        final String[] lastLine = {"failed"};
        try {
            int exitCode = MediaConverter.runProcess(command, line -> {
                lastLine[0] = line;
                eachLine.accept(line);
            });
            // Exit code 0 means success. Otherwise the last output line serves as the error, and
            // an IOException, as when the program can't be started, gives its message instead.
            return exitCode == 0 ? null : lastLine[0];
        } catch (IOException ex) {
            return ex.getMessage();
        }
    }

    private void stage(Project project, final String stageName) {
        fire(project, l -> l.onProjectStageChange(stageName));
    }

    private static String xmlText(String text) {
        // & is replaced first so that the entities added afterwards are not escaped again; a path
        // a&b becomes a&amp;b.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private void fire(final Project project, final Consumer<MediaBurnerListener> event) {
        // Posting moves listener calls off the burn thread and keeps them in order. The listener
        // list is read when the task runs, not when the event is raised.
        EventQueue.invokeLater(() -> {
            for (MediaBurnerListener l : project.listeners) {
                event.accept(l);
            }
        });
    }
}
