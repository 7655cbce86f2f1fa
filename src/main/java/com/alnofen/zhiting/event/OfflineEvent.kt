/*
 * Marker class with no fields or methods, so only its type carries meaning.
 */
package com.alnofen.zhiting.event

class OfflineEvent
