/*
 * Stand-in for the Ezviz SDK's copy of Universal Image Loader: hands on to the served
 * com.nostra13.universalimageloader library.
 */
package com.videogo.universalimageloader.core;

public final class DisplayImageOptions {
	final com.nostra13.universalimageloader.core.DisplayImageOptions options;

	private DisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions options) {
		this.options = options;
	}

	/**
	 * Only three of the library builder's settings can be set through this builder; every other
	 * option keeps the default of the wrapped com.nostra13 builder.
	 */
	public static class Builder {
		private final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder =
				new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();

		public Builder cacheInMemory(boolean cacheInMemory) {
			builder.cacheInMemory(cacheInMemory);
			return this;
		}

		public Builder cacheOnDisk(boolean cacheOnDisk) {
			builder.cacheOnDisk(cacheOnDisk);
			return this;
		}

		public Builder considerExifParams(boolean considerExifParams) {
			builder.considerExifParams(considerExifParams);
			return this;
		}

		public DisplayImageOptions build() {
			return new DisplayImageOptions(builder.build());
		}
	}
}
