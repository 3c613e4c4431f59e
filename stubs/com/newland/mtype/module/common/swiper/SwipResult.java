package com.newland.mtype.module.common.swiper;

/**
 * Stands in for the Newland ME3x SDK magstripe read result (only named by the unused
 * DeviceController).
 */
public class SwipResult {
}
