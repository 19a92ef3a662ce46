package com.draladex.app.event.browse.month

private const val ROW_COUNT = 6
private const val BG_CORNER_RADIUS = 2f
private const val MEDIUM_ALPHA = 0.6f
private const val LOW_ALPHA = 0.3f
