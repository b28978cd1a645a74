/*
 * Fixes the BaseObject type argument to Plotmappinginformation and adds no members of its own.
 */
package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseObject;

public class PlotmappinginformationDetailOriginal extends BaseObject<Plotmappinginformation> {

}
