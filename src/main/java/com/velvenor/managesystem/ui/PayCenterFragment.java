package com.velvenor.managesystem.ui;

/**
 * 支付中心: the payment screen of PayAndBackFragment under the name its host uses. The pay way,
 * the amount and the WeChat payment all work as there; a payment counts only once the server
 * confirms it.
 */
public class PayCenterFragment extends PayAndBackFragment {
}
