package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseArray;

/**
 * Fixes the BaseArray element type to SysDistrict for this list.
 */
public class SysDistrictListOriginal extends BaseArray<SysDistrict> {

}
