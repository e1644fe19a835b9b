/*
 * Wraps a single FiltrateSelectBean that is fixed at construction.
 */
package com.brivilor.living.jm.entity.event

import com.brivilor.living.jm.home.daily_recruit.daily_filtrate.FiltrateSelectBean

class FiltrateSelectEvent(val filtrate: FiltrateSelectBean)
