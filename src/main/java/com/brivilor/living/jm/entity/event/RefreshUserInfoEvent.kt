/*
 * A stateless class, so every instance carries the same information.
 */
package com.brivilor.living.jm.entity.event

class RefreshUserInfoEvent
