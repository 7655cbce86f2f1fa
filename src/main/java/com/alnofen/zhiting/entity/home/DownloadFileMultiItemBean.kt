/*
 * Entry for a multi-type list adapter: the one-argument constructor makes a time header row, and
 * the four-argument constructor makes a file row with type, name and path.
 */
package com.alnofen.zhiting.entity.home

import com.chad.library.adapter.base.entity.MultiItemEntity

class DownloadFileMultiItemBean : MultiItemEntity {
  var downloadTimeStr: String
  /**
   * Set to 0 for a header or 1 for a file row by the chosen constructor, then reported through
   * getItemType.
   */
  private var type: Int = 0
  var fileType: Int? = null
  var fileName: String? = null
  var filePath: String? = null

  constructor(
    titleTimeStr: String
  ) {
    this.downloadTimeStr = titleTimeStr
    type = 0
  }

  constructor(
    downloadTimeStr: String,
    fileType: Int,
    fileName: String,
    filePath: String
  ) {
    this.downloadTimeStr = downloadTimeStr
    this.fileType = fileType
    this.fileName = fileName
    this.filePath = filePath
    type = 1
  }

  override fun getItemType(): Int {
    return type
  }
}
