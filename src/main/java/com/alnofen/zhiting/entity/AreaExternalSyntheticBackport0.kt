/*
 * Declares an empty class with no members, fields or behaviour.
 */
package com.alnofen.zhiting.entity

class `Area$$ExternalSyntheticBackport0`
