package com.cyrirex.hkfight.bean.eventbus;

/**
 * Empty event posted on the EventBus; subscribers react to the type alone.
 */
public class UpdateAddress {
}
