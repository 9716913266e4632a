package tools.event

/**
 * A message posted on the EventBus; code 99 means there is no network.
 */
class EventMessage<T>(@JvmField val code: Int, @JvmField val data: T)
