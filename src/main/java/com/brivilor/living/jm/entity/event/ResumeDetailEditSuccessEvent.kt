/*
 * Carries no payload, so receivers can only match on its type.
 */
package com.brivilor.living.jm.entity.event

class ResumeDetailEditSuccessEvent
