/*
 * Holds no state, and its type alone carries the meaning.
 */
package com.brivilor.living.jm.entity.event

class LogoutEvent
