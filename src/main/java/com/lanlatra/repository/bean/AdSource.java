package com.lanlatra.repository.bean;

/**
 * An ad network that the app config names for a slot.
 */
public class AdSource {
}
