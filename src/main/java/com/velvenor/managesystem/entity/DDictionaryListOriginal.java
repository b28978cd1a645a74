package com.velvenor.managesystem.entity;

import com.velvenor.managesystem.base.BaseArray;

/**
 * The server's answer to a query for DDictionary.
 */
public class DDictionaryListOriginal extends BaseArray<DDictionary> {
}
