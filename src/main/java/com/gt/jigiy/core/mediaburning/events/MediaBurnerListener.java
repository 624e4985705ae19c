/*
 * Callbacks for a DVD burning project, grouped by stage: project set-up and the file list,
 * transcoding, authoring, image creation and burning.
 */
package com.gt.jigiy.core.mediaburning.events;

import java.io.File;

/**
 * Receives every event of a media burning project. All calls arrive on the Swing event thread.
 */
public interface MediaBurnerListener {

    /**
     * MediaBurningModule passes the project's type as projectId.
     */
    public void onProjectCreated(int projectId, String projectName);
    public void onFileAddedToProject(String fileName);
    public void onFileRemovedFromProject(String fileName);
    /**
     * These bracket the whole burn, while onProjectStarted and onProjectFinished bracket only the
     * authoring stage.
     */
    public void onCompleteProjectStarted(String projectName);
    public void onProjectStageChange(String stage);
    public void onCompleteProjectFinished(String projectName);
    /**
     * MediaBurningModule raises none of the cancellation callbacks and neither of the
     * current-image callbacks.
     */
    public void onCompleteProjectCancelled(String projectName);
    public void onAddFileError(String fileName, String error);
    public void onProjectStarted(String projectName);
    public void onProjectCancelled(String projectName);
    public void onProjectFinished(String projectName);
    public void onFileTranscodingStarted(String fileName);
    /**
     * progess is either the seconds transcoded so far, as text with two decimals, or ffmpeg's
     * whole Duration line.
     */
    public void onFileTranscodingProgress(String name, String progess);
    public void onFileTranscodingError(String name, String error);
    public void onFileTranscodingCancelled(String fileName);
    public void onFileTranscodingFinished(String name);
    public void onAuthoingStarted(String projectName);
    public void onAuthoringProgress(String projectName, String progress);
    public void onAuthroingError(String projectName, String error);
    public void onAuthoringFinished(String projectName);
    public void onAuthoringCancelled(String projectName);
    public void onImageCreationStarted(String projectName);
    public void onImageCreationError(String projectName, String error);
    public void onImageCreationProgress(String projectName, String progress);
    public void onImageCreationFinished(String projectName);
    public void onFileAddedToCurrentImage(File file);
    public void onFileRemovedFromCurrentImage(String fileName);
    public void onBurningStarted(String projectName);
    public void onBurningError(String projectName, String error);
    public void onBurningProgress(String projectName, String progress);
    public void onBurningFinished(String projectName);
    public void onBurningCancelled(String projectName);
}
