/*
 * Turns an mp4 file into mp3, mpg or a small mp4 with ffmpeg, and runs external programs line by
 * line. executeMediaConversion picks the options on the caller's thread and runs convert on a new
 * thread. convert builds the ffmpeg command, reads its output through runProcess and turns the
 * lines into listener events posted to the Swing event thread. MediaBurningModule also calls
 * convert and runProcess directly for its DVD stages.
 */
package com.gt.jigiy.core.mediaconversion;

import com.gt.jigiy.core.mediaconversion.events.MediaConverterListener;

import java.awt.EventQueue;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts media files with ffmpeg and reports its output to a listener on the Swing event thread.
 */
public class MediaConverter {
    /**
     * Matches ffmpeg's progress field, such as time=00:01:05.50, capturing hours, minutes and
     * seconds with an optional fraction.
     */
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(\\.\\d+)?)");

    /**
     * Returns ffmpeg's options that turn the input into the output's kind: mp3 (the audio alone),
     * mpg (MPEG video) or mp4 (a small picture for a phone). Only the library's mp4 downloads are converted.
     */
    public static List<String> conversionOptions(String inputFile, String outputFile) throws UnsupportedFormatException {
        // Extensions are compared in lower case, so video.MP4 is accepted.
        if (!extension(inputFile).equals("mp4")) {
            throw new UnsupportedFormatException("Unsupported input format: " + inputFile);
        }
        switch (extension(outputFile)) {
            case "mp3":
                // -vn drops the video, and the audio is encoded as 128 kb/s MP3.
                return Arrays.asList("-vn", "-c:a", "libmp3lame", "-b:a", "128k");
            case "mpg":
                return Arrays.asList("-f", "mpeg", "-c:v", "mpeg1video", "-b:v", "1500k", "-c:a", "mp2", "-b:a", "192k");
            case "mp4":
                // A 176x144 picture with mono AAC audio.
                return Arrays.asList("-s", "176x144", "-c:v", "mpeg4", "-b:v", "256k", "-c:a", "aac", "-b:a", "64k", "-ac", "1");
            default:
                throw new UnsupportedFormatException("Unsupported output format: " + outputFile);
        }
    }

    private static String extension(String file) {
        // Returns the text after the last dot in lower case, so Clip.Mp4 gives mp4; a name without
        // a dot yields the whole name.
        return file.substring(file.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
    }

    public static void executeMediaConversion(final String inputFile, final String outputFile, final MediaConverterListener listener)
            throws UnsupportedFormatException {
        // Unsupported formats throw here, on the caller's thread, before any thread starts.
        final List<String> options = conversionOptions(inputFile, outputFile);
        new Thread(() -> convert(inputFile, outputFile, options, listener)).start();
    }

    /**
     * Runs ffmpeg on the calling thread; returns whether the conversion finished.
     */
    public static boolean convert(final String inputFile, String outputFile, List<String> options, final MediaConverterListener listener) {
        // -y lets ffmpeg overwrite an existing output file without asking.
        List<String> command = new ArrayList<String>(Arrays.asList("ffmpeg", "-y", "-i", inputFile));
        command.addAll(options);
        command.add(outputFile);
        EventQueue.invokeLater(() -> listener.onConversionStarted(inputFile));
        final String[] lastMessage = {""};
        int exitCode;
        try {
            exitCode = runProcess(command, line -> {
                Matcher time = TIME.matcher(line);
                // The Duration line carries the input's length and is passed on whole as the
                // file's metadata.
                if (line.contains("Duration:")) {
                    EventQueue.invokeLater(() -> listener.onFileMetaParseComplete(inputFile, line));
                } else if (time.find()) {
                    // Converts the timestamp to seconds: time=00:01:05.50 gives 0*3600 + 1*60 +
                    // 5.50 = 65.50, sent as the text 65.50.
                    final String seconds = String.format(Locale.ROOT, "%.2f", Integer.parseInt(time.group(1)) * 3600
                            + Integer.parseInt(time.group(2)) * 60 + Double.parseDouble(time.group(3)));
                    EventQueue.invokeLater(() -> listener.onMediaConverterProgress(inputFile, seconds));
                } else if (line.toLowerCase(Locale.ROOT).contains("warning")) {
                    EventQueue.invokeLater(() -> listener.onConversionWarning(inputFile, line));
                }
                // Every line, reported or not, becomes the last message, which serves as the error
                // text if ffmpeg fails.
                lastMessage[0] = line;
            });
        } catch (IOException ex) {
            lastMessage[0] = ex.getMessage();
            // A failure to run is treated like a non-zero exit, with the exception's message as
            // the error.
            exitCode = -1;
        }
        final String error = lastMessage[0];
        if (exitCode != 0) {
            EventQueue.invokeLater(() -> listener.onConversionError(inputFile, error));
            return false;
        }
        EventQueue.invokeLater(() -> listener.onConversionFinished(inputFile));
        return true;
    }

    /**
     * Runs a program, hands each non-blank line of its output (ended by a newline or a carriage return)
     * to eachLine, and returns its exit code.
     */
    public static int runProcess(List<String> command, Consumer<String> eachLine) throws IOException {
        // Merges stderr into stdout, so one reader sees ffmpeg's messages, which it writes to
        // stderr, and no second pipe is left unread.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Closing stdin gives the program end of input at once, so a tool that reads its input
        // does not wait for it.
        process.getOutputStream().close();
        try (Reader out = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
            StringBuilder line = new StringBuilder();
            int c;
            while ((c = out.read()) != -1) {
                // Splitting on carriage returns too makes each of ffmpeg's in-place progress
                // updates a line of its own; the empty piece between \r and \n is skipped as
                // blank.
                if (c == '\n' || c == '\r') {
                    if (line.toString().trim().length() > 0) {
                        eachLine.accept(line.toString());
                    }
                    line.setLength(0);
                } else {
                    line.append((char) c);
                }
            }
            // The last output may end without a newline, so it is passed on here.
            if (line.toString().trim().length() > 0) {
                eachLine.accept(line.toString());
            }
        }
        try {
            // Called only after the output has been fully read, so the returned value is the
            // program's own exit code.
            return process.waitFor();
        } catch (InterruptedException ex) {
            // Interruption stops the program and is reported as an IOException, which callers
            // treat as a failure.
            process.destroy();
            throw new IOException("Interrupted while running " + command.get(0));
        }
    }
}
