package com.velvenor.managesystem.ui;

/**
 * 企业论坛、请假和调休的附件选择: 与知识论坛的附件选择相同, 选中的路径以EXTRA_RESULT交给目标Fragment。
 */
public class CompanyForumTopicFileDialogFragment extends KnowledgeForumTopicFileDialogFragment {
}
