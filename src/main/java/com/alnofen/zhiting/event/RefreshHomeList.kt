package com.alnofen.zhiting.event

/** Posted when the homes stored in the database have been synced with the cloud. */
class RefreshHomeList
