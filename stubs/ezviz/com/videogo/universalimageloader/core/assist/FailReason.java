/*
 * Stand-in for the Ezviz SDK's copy of Universal Image Loader: hands on to the served
 * com.nostra13.universalimageloader library.
 */
package com.videogo.universalimageloader.core.assist;

public class FailReason extends com.nostra13.universalimageloader.core.assist.FailReason {
	/**
	 * FailType here is the inherited com.nostra13 enum, so getType() returns that library's
	 * values.
	 */
	public FailReason(FailType type, Throwable cause) {
		super(type, cause);
	}
}
