package tech.galvatix.player.pub.config
