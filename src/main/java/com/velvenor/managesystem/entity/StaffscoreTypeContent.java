/*
 * Wraps a list of ScoreTypeContent rows, each a reward kind with a code and name, content, a
 * standard, a score factor, min and max limit scores, and appOrg codes and names. All values are
 * strings with getters only.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class StaffscoreTypeContent implements Serializable {
    private List<ScoreTypeContent> rows;

    public List<ScoreTypeContent> getRows() {
        return rows;
    }

    public static class ScoreTypeContent implements Serializable {
        /**
         * Plural names, but each is kept as one string and is not split into a list here.
         */
        private String appOrgCodes;
        private String appOrgNames;
        /**
         * Nothing here compares the two limits; parse both before using them as a range.
         */
        private String maxLimitScore;
        private String minLimitScore;
        private String rewardContent;
        private String rewardKindCode;
        private String rewardKindName;
        private String rewardStdCom;
        private String scoreFactor;

        public String getAppOrgCodes() {
            return appOrgCodes;
        }

        public String getAppOrgNames() {
            return appOrgNames;
        }

        public String getMaxLimitScore() {
            return maxLimitScore;
        }

        public String getMinLimitScore() {
            return minLimitScore;
        }

        public String getRewardContent() {
            return rewardContent;
        }

        public String getRewardKindCode() {
            return rewardKindCode;
        }

        public String getRewardKindName() {
            return rewardKindName;
        }

        public String getRewardStdCom() {
            return rewardStdCom;
        }

        public String getScoreFactor() {
            return scoreFactor;
        }
    }
}
