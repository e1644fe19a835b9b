/*
 * Wraps exactly one SelectAreaBean, which is supplied when the class is constructed.
 */
package com.brivilor.living.jm.entity.event

import com.brivilor.living.jm.common.select_area.SelectAreaBean

class SelectAreaEvent(val selectAreaBean: SelectAreaBean)
