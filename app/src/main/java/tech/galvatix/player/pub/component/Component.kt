package tech.galvatix.player.pub.component

/*
* Marker interface for all Component-entities.
*/
interface Component
