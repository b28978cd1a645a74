/*
 * Wraps the list of knowledge kinds offered for publishing; the getter returns the held list
 * reference, null if never set.
 */
package com.velvenor.managesystem.entity;

import java.io.Serializable;
import java.util.List;

public class PublishKnowledgeType implements Serializable {
    private List<KnowLedgeTypeDetail> knowledgeKindList;

    public List<KnowLedgeTypeDetail> getKnowledgeKindList() {
        return knowledgeKindList;
    }

    /**
     * One kind: its name plus custom attributes kept as a single string.
     */
    public static class KnowLedgeTypeDetail implements Serializable {
        private String customAttrs;
        private String name;

        public String getCustomAttrs() {
            return customAttrs;
        }

        public String getName() {
            return name;
        }
    }
}
