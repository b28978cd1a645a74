package com.velvenor.managesystem.ui;

/**
 * 农技论坛的主题查询: 与企业论坛的主题查询相同, 同样的请求和返回键。
 */
public class KnowledgeforumTopicQueryActicity extends CompanyforumTopicQueryActicity {
}
