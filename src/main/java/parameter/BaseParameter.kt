package parameter

/** Base of the parameter classes that ParameterLoadJob fills from the remote JSON. */
open class BaseParameter
