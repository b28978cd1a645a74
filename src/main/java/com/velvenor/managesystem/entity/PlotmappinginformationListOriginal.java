package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseArray;

/**
 * Fixes the BaseArray element type to Plotmappinginformation for this list.
 */
public class PlotmappinginformationListOriginal extends BaseArray<Plotmappinginformation> {

}
