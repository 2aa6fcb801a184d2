package com.video.editing.entity;

/**
 * Posted on EventBus when storage access may have been granted.
 */
public class PermissionSucEvent {
}
