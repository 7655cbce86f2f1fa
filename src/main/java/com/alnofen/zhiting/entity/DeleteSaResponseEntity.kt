package com.alnofen.zhiting.entity

class DeleteSaResponseEntity
