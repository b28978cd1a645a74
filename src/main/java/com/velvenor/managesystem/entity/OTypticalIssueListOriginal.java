/*
 * Concrete BaseArray subclass whose element type is fixed to OTypticalIssue.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseArray;

public class OTypticalIssueListOriginal extends BaseArray<OTypticalIssue>{
}
