package com.velvenor.managesystem.entity;

import java.io.Serializable;

/**
 * The server's answer to a query for None.
 */
public class LattestAnnounceMentDetailOriginal implements Serializable {
    private LatestAnnounceMent.AnnounceMentDetail data;

    public LatestAnnounceMent.AnnounceMentDetail getData() {
        return data;
    }
}
