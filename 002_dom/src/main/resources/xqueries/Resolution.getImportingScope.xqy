(: The first scope of the resolution that holds a participant of that local id. :)
declare variable $localId external;
(//*:resolution//*:scope[.//*:participant/@local-id = $localId])[1]
