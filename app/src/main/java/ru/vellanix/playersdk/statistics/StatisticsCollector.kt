/*
 * Declares StatisticsCollector as an interface with no members.
 */
package ru.vellanix.playersdk.statistics

interface StatisticsCollector
