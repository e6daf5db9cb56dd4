package com.telbenex.batteryonline.api;

/**
 * The data of the feedback answer; its callers read only the answer's code.
 */
public class ResponseData {
}
