/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.alnofen.zhiting.entity

class ResData
