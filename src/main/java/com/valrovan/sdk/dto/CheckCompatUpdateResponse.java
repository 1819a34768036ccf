package com.valrovan.sdk.dto;

/**
 * The answer of the fusion server's update check, kept in SdkState.
 */
public class CheckCompatUpdateResponse {
}
