/*
 * Stand-in for the maker's libSharedLibrary64: the virtual media natives of VirtualStorage.
 */
#include "link.h"
