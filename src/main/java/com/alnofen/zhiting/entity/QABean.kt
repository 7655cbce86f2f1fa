/*
 * Pairs a question title with its answer text; either may be null.
 */
package com.alnofen.zhiting.entity

class QABean(var title: String?, var answer: String?)
