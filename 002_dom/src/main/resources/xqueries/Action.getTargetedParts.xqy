(: The parts named, or of a class named, by the targets of the action with that id. :)
declare variable $actionId external;
let $targets := //*:action[@id = $actionId]/(*:property | *:event | (*:when-true | *:when-false | *:by-default)/(*:property | *:event))
return //*:part[@id = $targets/@part-name[. != ''] or @class = $targets/@part-class[. != '']]
