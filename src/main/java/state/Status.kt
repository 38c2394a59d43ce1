package state

/** The keyboard's name for the shared load state. */
typealias Status = resource.ResourceStatus
