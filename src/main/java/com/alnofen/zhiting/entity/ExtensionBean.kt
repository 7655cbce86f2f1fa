package com.alnofen.zhiting.entity

class ExtensionBean
