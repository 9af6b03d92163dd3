(: The rules with a target of that part class. :)
declare variable $partClass external;
.//*:rule[*:action/(*:property | *:event | (*:when-true | *:when-false | *:by-default)/(*:property | *:event))[(@part-class = $partClass and $partClass != '')]]
