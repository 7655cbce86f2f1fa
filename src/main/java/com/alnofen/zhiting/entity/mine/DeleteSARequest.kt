package com.alnofen.zhiting.entity.mine

class DeleteSARequest
