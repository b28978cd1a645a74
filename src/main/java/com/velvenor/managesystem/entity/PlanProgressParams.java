/*
 * Bundles a ProjectProgressSuper and a ProjectCollectContent into one BaseParams object so the two
 * can travel as a single value.
 */
package com.velvenor.managesystem.entity;

/**
 * Hands the progress entry and its project to the progress detail list.
 */
public class PlanProgressParams extends BaseParams {
    private ProjectProgressOriginal.ProjectProgressSuper progressSuper;
    private ProjectCollectOriginal.ProjectCollectContent projectContent;

    /**
     * Both references are stored as given, without null checks or copies. With no setters, the
     * pairing stays fixed for the life of the object, while edits made to either object elsewhere
     * still show through.
     */
    public PlanProgressParams(ProjectProgressOriginal.ProjectProgressSuper progressSuper,
                              ProjectCollectOriginal.ProjectCollectContent projectContent) {
        this.progressSuper = progressSuper;
        this.projectContent = projectContent;
    }

    public ProjectProgressOriginal.ProjectProgressSuper getProgressSuper() {
        return progressSuper;
    }

    public ProjectCollectOriginal.ProjectCollectContent getProjectContent() {
        return projectContent;
    }
}
