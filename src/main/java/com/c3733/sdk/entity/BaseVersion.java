/*
 * Fills the inherited version fields with the shell's fixed version, 405.
 */
package com.c3733.sdk.entity;

/**
 * 描述：SDK壳自身的版本，即渠道SDK版本
 */
public class BaseVersion extends Version {

	public BaseVersion() {
		versionName = "405";
		versionCode = 405;
	}
}
