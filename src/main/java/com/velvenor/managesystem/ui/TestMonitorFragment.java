package com.velvenor.managesystem.ui;

/**
 * 测试视频监控 (function code 2020): the video monitoring screen of MonitorCenterFragment, opened
 * from the test entry of the home menu.
 */
public class TestMonitorFragment extends MonitorCenterFragment {
}
