/*
 * Extends FileProvider unchanged, inheriting all of its file-sharing behavior.
 */
package com.alnofen.zhiting.widget;

import androidx.core.content.FileProvider;

public class UdeskInternalCacheProvider extends FileProvider {
}
