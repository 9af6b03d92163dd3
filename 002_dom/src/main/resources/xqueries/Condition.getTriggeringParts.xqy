(: The parts under the context named, or of a class named, by the events of the condition with that id. :)
declare variable $conditionId external;
let $events := //*:condition[@id = $conditionId]//*:event
return .//*:part[@id = $events/@part-name[. != ''] or @class = $events/@part-class[. != '']]
