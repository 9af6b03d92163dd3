(: The rules with a target of that part name. :)
declare variable $partName external;
.//*:rule[*:action/(*:property | *:event | (*:when-true | *:when-false | *:by-default)/(*:property | *:event))[(@part-name = $partName and $partName != '')]]
