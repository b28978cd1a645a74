/*
 * Bundles a stage event, a numeric type and the progress stage the event belongs to. The
 * constructor passes the first two into BaseParams through its setters and keeps the stage itself.
 */
package com.velvenor.managesystem.entity;

public class ProgressNoteParams extends BaseParams<ProjectStageEvents> {
    private ProjectProgressOriginal.ProjectProgressSuper mainItem;

    public ProgressNoteParams(int type, ProjectStageEvents item, ProjectProgressOriginal.ProjectProgressSuper mainItem) {
        setType(type);
        setItem(item);
        this.mainItem = mainItem;
    }

    public ProjectProgressOriginal.ProjectProgressSuper getMainItem() {
        return mainItem;
    }
}
