package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseArray;

/**
 * The server's answer to a query for FlowTypeContent.
 */
public class FlowTypeOriginal extends BaseArray<FlowTypeContent> {
}
